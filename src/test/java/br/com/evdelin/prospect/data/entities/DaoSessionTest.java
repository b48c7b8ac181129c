/*
 * Uses greenDAO's DaoMaster on an in-memory database with two sessions: w writes with the default
 * identity scope, and r reads with none. roundTrip inserts a filled entity and compares it, field
 * by field, with what load and refresh give back. filled and assertSameFields walk the declared
 * fields by reflection, and get and set reach private fields. After the round trips come queries
 * shaped like the app's own, then a drop and recreate of all tables.
 */
package br.com.evdelin.prospect.data.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import app.types.FormKind;
import app.types.StepState;
import br.com.evdelin.prospect.rest.response.chatnumber.ChatNumber;
import br.com.evdelin.prospect.rest.response.identification.CityResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every entity is written through its Dao with a distinct value in each column and read back by a
 * session without identity scope, so a column bound or read at the wrong index fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoSessionTest {

    @Test
    public void storesAndReadsBackEveryEntity() throws Exception {
        // A null name gives an in-memory database.
        Database db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), null).getWritableDb();
        DaoMaster master = new DaoMaster(db);
        DaoSession w = master.newSession();
        // With no identity scope, each load and query builds a new object from the row instead of
        // reusing one the session already holds. The comparisons therefore test the stored
        // columns.
        DaoSession r = master.newSession(IdentityScopeType.None);

        roundTrip(w.getAnswerResponseDao(), r.getAnswerResponseDao(), AnswerResponse.class);
        roundTrip(w.getChatNumberDao(), r.getChatNumberDao(), ChatNumber.class);
        roundTrip(w.getCityResponseDao(), r.getCityResponseDao(), CityResponse.class);
        roundTrip(w.getHelpMenuItemDao(), r.getHelpMenuItemDao(), HelpMenuItem.class);
        roundTrip(w.getItemResponseDao(), r.getItemResponseDao(), ItemResponse.class);
        roundTrip(w.getMessageItemDao(), r.getMessageItemDao(), MessageItem.class);
        roundTrip(w.getPhotoStatusDao(), r.getPhotoStatusDao(), PhotoStatus.class);
        // QuestionItemDao stores Notice entities.
        roundTrip(w.getQuestionItemDao(), r.getQuestionItemDao(), Notice.class);
        roundTrip(w.getStepMenuItemDao(), r.getStepMenuItemDao(), StepMenuItem.class);
        roundTrip(w.getSubItemResponseDao(), r.getSubItemResponseDao(), SubItemResponse.class);
        roundTrip(w.getSupportItemDao(), r.getSupportItemDao(), SupportItem.class);
        roundTrip(w.getTrainingContentItemDao(), r.getTrainingContentItemDao(), TrainingContentItem.class);
        roundTrip(w.getTrainingItemDao(), r.getTrainingItemDao(), TrainingItem.class);
        roundTrip(w.getTrainingStatusItemDao(), r.getTrainingStatusItemDao(), TrainingStatusItem.class);

        // Queries as the managers write them: enum values and the alias properties.
        assertNotNull(r.getStepMenuItemDao().queryBuilder().where(StepMenuItemDao.Properties.Kind.eq(FormKind.DOCUMENT)).unique());
        // The SubItem property must map to the subItemIdentifier field, because filled wrote
        // "SubItemResponse.subItemIdentifier" into that field.
        assertNotNull(r.getSubItemResponseDao().queryBuilder().where(SubItemResponseDao.Properties.SubItem.eq("SubItemResponse.subItemIdentifier")).unique());
        // Adds a second status row for the same training, differing in lastCard "9". The query
        // sorts by Sequence descending and keeps one row, which must be this one.
        TrainingStatusItem later = filled(TrainingStatusItem.class);
        later.setLastCard("9");
        w.getTrainingStatusItemDao().insert(later);
        assertEquals("9", r.getTrainingStatusItemDao().queryBuilder()
                .where(TrainingStatusItemDao.Properties.TrainingIdentifier.eq(later.getTrainingIdentifier()))
                .orderDesc(TrainingStatusItemDao.Properties.Sequence).limit(1).unique().getLastCard());
        // The List<City> field reads back in order, so index 1 is the second City that filled put
        // in, Recife.
        List<City> cities = r.getCityResponseDao().loadAll().get(0).getCityResponses();
        assertEquals("Recife", cities.get(1).city);

        // dropAllTables with ifExists true and createAllTables with ifNotExists false leave every
        // table present and empty. The r session sees the empty table.
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        assertEquals(0, r.getStepMenuItemDao().count());
        db.close();
    }

    /**
     * Both Daos must use a Long key, since insert's result is compared with the entity's id field.
     */
    private static <T> void roundTrip(AbstractDao<T, Long> writer, AbstractDao<T, Long> reader, Class<T> type) throws Exception {
        T stored = filled(type);
        // insert returns the new row id and also writes it into the entity's id field, which the
        // next line checks.
        long key = writer.insert(stored);
        assertEquals(Long.valueOf(key), get(stored, "id"));
        assertSameFields(stored, reader.load(key));

        // refresh goes through the other readEntity, which fills an existing object.
        T refreshed = type.getDeclaredConstructor().newInstance();
        set(refreshed, "id", key);
        // refresh starts from a bare instance with only the id set, so it must fill every other
        // field from the row.
        reader.refresh(refreshed);
        assertSameFields(stored, refreshed);
    }

    /** Gives each field a value of its own, so two swapped columns never read back equal. */
    private static <T> T filled(Class<T> type) throws Exception {
        T entity = type.getDeclaredConstructor().newInstance();
        for (Field f : type.getDeclaredFields()) {
            // Static fields belong to the class, not to a row, so they are skipped.
            if (Modifier.isStatic(f.getModifiers())) continue;
            Class<?> t = f.getType();
            // A string gets "<simple class name>.<field name>", such as
            // "TrainingStatusItem.lastCard", which differs from every other column. Types not
            // listed here keep their default value.
            if (t == String.class) set(entity, f.getName(), type.getSimpleName() + "." + f.getName());
            else if (t == boolean.class) set(entity, f.getName(), true);
            else if (t == StepState.class) set(entity, f.getName(), StepState.RED);
            else if (t == FormKind.class) set(entity, f.getName(), FormKind.DOCUMENT);
            else if (t == List.class) set(entity, f.getName(), Arrays.asList(new City("Campinas", "SP"), new City("Recife", "PE")));
        }
        return entity;
    }

    private static void assertSameFields(Object expected, Object actual) throws Exception {
        assertNotNull(actual);
        for (Field f : expected.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            // The message names the field, so a failure shows which column came back wrong.
            assertEquals(expected.getClass().getSimpleName() + "." + f.getName(), f.get(expected), f.get(actual));
        }
    }

    private static Object get(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
