/*
 * Holds one DAO per table for a single session over a database, all sharing that session's
 * database connection. The constructor clones each DaoConfig from the master's map and gives the
 * clone its own identity scope of the requested type. It then builds the DAO on that config and
 * registers it under its entity class, so the generic session methods can find it. Because the
 * configs are cloned, two sessions from the same DaoMaster keep separate caches, and clear empties
 * only this session's caches.
 */
package br.com.evdelin.prospect.data.entities;

import java.util.Map;

import br.com.evdelin.prospect.rest.response.chatnumber.ChatNumber;
import br.com.evdelin.prospect.rest.response.chatnumber.ChatNumberDao;
import br.com.evdelin.prospect.rest.response.identification.CityResponse;
import br.com.evdelin.prospect.rest.response.identification.CityResponseDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs; each one owns the identity scope in
     * which its DAO caches loaded entities.
     */
    private final DaoConfig answerResponseDaoConfig;
    private final DaoConfig chatNumberDaoConfig;
    private final DaoConfig cityResponseDaoConfig;
    private final DaoConfig helpMenuItemDaoConfig;
    private final DaoConfig itemResponseDaoConfig;
    private final DaoConfig messageItemDaoConfig;
    private final DaoConfig photoStatusDaoConfig;
    private final DaoConfig questionItemDaoConfig;
    private final DaoConfig stepMenuItemDaoConfig;
    private final DaoConfig subItemResponseDaoConfig;
    private final DaoConfig supportItemDaoConfig;
    private final DaoConfig trainingContentItemDaoConfig;
    private final DaoConfig trainingItemDaoConfig;
    private final DaoConfig trainingStatusItemDaoConfig;

    /**
     * Built once in the constructor and returned by the getters, so every caller of one session
     * shares each DAO and its cache.
     */
    private final AnswerResponseDao answerResponseDao;
    private final ChatNumberDao chatNumberDao;
    private final CityResponseDao cityResponseDao;
    private final HelpMenuItemDao helpMenuItemDao;
    private final ItemResponseDao itemResponseDao;
    private final MessageItemDao messageItemDao;
    private final PhotoStatusDao photoStatusDao;
    private final QuestionItemDao questionItemDao;
    private final StepMenuItemDao stepMenuItemDao;
    private final SubItemResponseDao subItemResponseDao;
    private final SupportItemDao supportItemDao;
    private final TrainingContentItemDao trainingContentItemDao;
    private final TrainingItemDao trainingItemDao;
    private final TrainingStatusItemDao trainingStatusItemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db and the entity-class-to-DAO registry that registerDao fills
        // below.
        super(db);

        // The map entries belong to DaoMaster and are shared by every session it opens; cloning
        // lets this session set up a scope of its own. A DAO class that DaoMaster did not register
        // has no entry, and get returns null, so the clone call would throw NullPointerException.
        answerResponseDaoConfig = daoConfigMap.get(AnswerResponseDao.class).clone();
        // IdentityScopeType.Session creates a cache keyed by primary key; None keeps no cache.
        answerResponseDaoConfig.initIdentityScope(type);

        chatNumberDaoConfig = daoConfigMap.get(ChatNumberDao.class).clone();
        chatNumberDaoConfig.initIdentityScope(type);

        cityResponseDaoConfig = daoConfigMap.get(CityResponseDao.class).clone();
        cityResponseDaoConfig.initIdentityScope(type);

        helpMenuItemDaoConfig = daoConfigMap.get(HelpMenuItemDao.class).clone();
        helpMenuItemDaoConfig.initIdentityScope(type);

        itemResponseDaoConfig = daoConfigMap.get(ItemResponseDao.class).clone();
        itemResponseDaoConfig.initIdentityScope(type);

        messageItemDaoConfig = daoConfigMap.get(MessageItemDao.class).clone();
        messageItemDaoConfig.initIdentityScope(type);

        photoStatusDaoConfig = daoConfigMap.get(PhotoStatusDao.class).clone();
        photoStatusDaoConfig.initIdentityScope(type);

        questionItemDaoConfig = daoConfigMap.get(QuestionItemDao.class).clone();
        questionItemDaoConfig.initIdentityScope(type);

        stepMenuItemDaoConfig = daoConfigMap.get(StepMenuItemDao.class).clone();
        stepMenuItemDaoConfig.initIdentityScope(type);

        subItemResponseDaoConfig = daoConfigMap.get(SubItemResponseDao.class).clone();
        subItemResponseDaoConfig.initIdentityScope(type);

        supportItemDaoConfig = daoConfigMap.get(SupportItemDao.class).clone();
        supportItemDaoConfig.initIdentityScope(type);

        trainingContentItemDaoConfig = daoConfigMap.get(TrainingContentItemDao.class).clone();
        trainingContentItemDaoConfig.initIdentityScope(type);

        trainingItemDaoConfig = daoConfigMap.get(TrainingItemDao.class).clone();
        trainingItemDaoConfig.initIdentityScope(type);

        trainingStatusItemDaoConfig = daoConfigMap.get(TrainingStatusItemDao.class).clone();
        trainingStatusItemDaoConfig.initIdentityScope(type);

        // Each DAO is built on its config only after the config's scope is set, so the DAO picks
        // up this session's cache.
        answerResponseDao = new AnswerResponseDao(answerResponseDaoConfig, this);
        chatNumberDao = new ChatNumberDao(chatNumberDaoConfig, this);
        cityResponseDao = new CityResponseDao(cityResponseDaoConfig, this);
        helpMenuItemDao = new HelpMenuItemDao(helpMenuItemDaoConfig, this);
        itemResponseDao = new ItemResponseDao(itemResponseDaoConfig, this);
        messageItemDao = new MessageItemDao(messageItemDaoConfig, this);
        photoStatusDao = new PhotoStatusDao(photoStatusDaoConfig, this);
        questionItemDao = new QuestionItemDao(questionItemDaoConfig, this);
        stepMenuItemDao = new StepMenuItemDao(stepMenuItemDaoConfig, this);
        subItemResponseDao = new SubItemResponseDao(subItemResponseDaoConfig, this);
        supportItemDao = new SupportItemDao(supportItemDaoConfig, this);
        trainingContentItemDao = new TrainingContentItemDao(trainingContentItemDaoConfig, this);
        trainingItemDao = new TrainingItemDao(trainingItemDaoConfig, this);
        trainingStatusItemDao = new TrainingStatusItemDao(trainingStatusItemDaoConfig, this);

        // registerDao maps an entity class to its DAO, so session-level calls such as
        // insert(entity) or load(Class, key) can dispatch on the entity's class. An entity class
        // without an entry here cannot use those calls.
        registerDao(AnswerResponse.class, answerResponseDao);
        registerDao(ChatNumber.class, chatNumberDao);
        registerDao(CityResponse.class, cityResponseDao);
        registerDao(HelpMenuItem.class, helpMenuItemDao);
        registerDao(ItemResponse.class, itemResponseDao);
        registerDao(MessageItem.class, messageItemDao);
        registerDao(PhotoStatus.class, photoStatusDao);
        registerDao(Notice.class, questionItemDao);
        registerDao(StepMenuItem.class, stepMenuItemDao);
        registerDao(SubItemResponse.class, subItemResponseDao);
        registerDao(SupportItem.class, supportItemDao);
        registerDao(TrainingContentItem.class, trainingContentItemDao);
        registerDao(TrainingItem.class, trainingItemDao);
        registerDao(TrainingStatusItem.class, trainingStatusItemDao);
    }
    
    /**
     * Empties every identity scope of this session, so later loads build new objects from the
     * database rows. Entities that callers already hold are not changed.
     */
    public void clear() {
        answerResponseDaoConfig.clearIdentityScope();
        chatNumberDaoConfig.clearIdentityScope();
        cityResponseDaoConfig.clearIdentityScope();
        helpMenuItemDaoConfig.clearIdentityScope();
        itemResponseDaoConfig.clearIdentityScope();
        messageItemDaoConfig.clearIdentityScope();
        photoStatusDaoConfig.clearIdentityScope();
        questionItemDaoConfig.clearIdentityScope();
        stepMenuItemDaoConfig.clearIdentityScope();
        subItemResponseDaoConfig.clearIdentityScope();
        supportItemDaoConfig.clearIdentityScope();
        trainingContentItemDaoConfig.clearIdentityScope();
        trainingItemDaoConfig.clearIdentityScope();
        trainingStatusItemDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls return the
     * same instance and share its cache.
     */
    public AnswerResponseDao getAnswerResponseDao() {
        return answerResponseDao;
    }

    public ChatNumberDao getChatNumberDao() {
        return chatNumberDao;
    }

    public CityResponseDao getCityResponseDao() {
        return cityResponseDao;
    }

    public HelpMenuItemDao getHelpMenuItemDao() {
        return helpMenuItemDao;
    }

    public ItemResponseDao getItemResponseDao() {
        return itemResponseDao;
    }

    public MessageItemDao getMessageItemDao() {
        return messageItemDao;
    }

    public PhotoStatusDao getPhotoStatusDao() {
        return photoStatusDao;
    }

    public QuestionItemDao getQuestionItemDao() {
        return questionItemDao;
    }

    public StepMenuItemDao getStepMenuItemDao() {
        return stepMenuItemDao;
    }

    public SubItemResponseDao getSubItemResponseDao() {
        return subItemResponseDao;
    }

    public SupportItemDao getSupportItemDao() {
        return supportItemDao;
    }

    public TrainingContentItemDao getTrainingContentItemDao() {
        return trainingContentItemDao;
    }

    public TrainingItemDao getTrainingItemDao() {
        return trainingItemDao;
    }

    public TrainingStatusItemDao getTrainingStatusItemDao() {
        return trainingStatusItemDao;
    }

}
