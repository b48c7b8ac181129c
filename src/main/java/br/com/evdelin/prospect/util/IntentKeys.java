package br.com.evdelin.prospect.util;

/**
 * Nomes de extras, de ações de broadcast e de chaves de dados do FCM.
 * Chaves que uma tela grava e outra lê têm o mesmo valor.
 */
public final class IntentKeys {

    private IntentKeys() {
    }

    // Login: AbstractActivity e LoginActivity usam os mesmos literais
    public static final String UNAUTHORIZED = "unauthorized";
    /** Troca de número: ProfileActivity grava, Writing/Confirm repassam e leem. */
    public static final String IS_NUMBER_UPDATE = "alterar_numero";
    /** AppUtils.buildBundle grava DDD e telefone; os fragments de login leem. */
    public static final String DDD = "ddd";
    public static final String PHONE_NUMBER = "telefone";

    // Dados das mensagens do FCM; as mesmas chaves chegam como extras quando o app abre pela notificação
    public static final String KEY_REFRESH = "refresh";
    public static final String KEY_HEADER = "header";
    public static final String KEY_HEADER_NAME = "header_name";
    public static final String KEY_HEADER_VALUE = "header_value";
    public static final String EXTRA_SHOW_UPDATE = KEY_REFRESH;
    public static final String EXTRA_UPDATE_FORM = KEY_HEADER;
    public static final String EXTRA_FORM_TYPE = KEY_HEADER_NAME;
    public static final String EXTRA_TOKEN_VALUE = KEY_HEADER_VALUE;

    // Broadcasts locais enviados pelo ProspectMessagingService e ouvidos pelo MainFragment
    public static final String ACTION_SHOW_UPDATE = "br.com.evdelin.prospect.ACTION_SHOW_UPDATE";
    public static final String ACTION_REFRESH = ACTION_SHOW_UPDATE;
    public static final String ACTION_REFRESH_TABS = "br.com.evdelin.prospect.ACTION_REFRESH_TABS";
    public static final String ACTION_HEADER_RECEIVED = ACTION_REFRESH_TABS;

    // Item exibido no WebViewFragment
    public static final String ITEM_KEY = "item";
    public static final String NOTICE = ITEM_KEY;
    public static final String EXTRA_NOTICE = ITEM_KEY;
    public static final String MESSAGE_ITEM = ITEM_KEY;
    public static final String EXTRA_QUESTION = ITEM_KEY;
    public static final String EXTRA_SUPPORT_ITEM = ITEM_KEY;
    public static final String IS_TERMS_KEY = "termos";
    public static final String IS_TERMS = IS_TERMS_KEY;
    public static final String EXTRA_FROM_LOGIN = IS_TERMS_KEY;
    public static final String EXTRA_SHOW_TITLE = "mostrar_titulo";
    public static final String IS_HELP_KEY = EXTRA_SHOW_TITLE;
    public static final String EXTRA_SHOW_TOOLBAR = "mostrar_toolbar";
    public static final String EXTRA_IS_EXTERNAL = "externo";
    public static final String EXTERNAL_MODE = EXTRA_IS_EXTERNAL;
    public static final String MESSAGE_MODE = "modo_mensagem";

    // Etapa (FormKind) das telas de tipo, mensagens e apoio
    public static final String FORM_KIND = "etapa";
    public static final String EXTRA_FORM_KIND = FORM_KIND;
    public static final String PROSPECT_TYPE = FORM_KIND;

    public static final String IS_QUESTION = "perguntas";
    public static final String SHOW_QUESTIONS = IS_QUESTION;
    public static final String EXTRA_START_WIZARD = "iniciar_wizard";
    /** QuestionActivity abre o vídeo para quem já está cadastrado; o VideoFragment esconde o botão. */
    public static final String EXTRA_AUTO_PLAY = "video_cadastrado";
    public static final String EXTRA_HIDE_SIGNED_IN = EXTRA_AUTO_PLAY;
    public static final String EXTRA_TRAINING_ITEM = "treinamento";
    public static final String EXTRA_ITEM = "item_resposta";

    // Fotos: PictureActivity -> ViewPictureFragment, e o resultado de volta ao PictureFragment
    public static final String PICTURE_PATH = "caminho_foto";
    public static final String EXTRA_PHOTO_PATH = PICTURE_PATH;
    public static final String EXTRA_FILE_PATH = PICTURE_PATH;
    public static final String HAS_PHOTOS = "tem_fotos";
    public static final String EXTRA_IS_REPLACING = HAS_PHOTOS;
    public static final String SUB_ITEM = "sub_item";
    public static final String EXTRA_SUB_ITEM = SUB_ITEM;
    public static final String ACTION_PHOTO_RESULT = "br.com.evdelin.prospect.ACTION_PHOTO_RESULT";
    public static final String ACTION_UPLOAD_RESULT = ACTION_PHOTO_RESULT;
    public static final String EXTRA_SAVED = "foto_salva";
    public static final String EXTRA_UPLOADED = EXTRA_SAVED;
}
