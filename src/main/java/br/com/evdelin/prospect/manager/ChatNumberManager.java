package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.rest.response.chatnumber.ChatNumber;

import callback.DataCallback;

import java.util.List;

/**
 * Classe de suporte para os números de chat, permite a leitura e gravação
 */
public class ChatNumberManager {

    /**
     * Retorna o primeiro objeto ChatNumber da lista salva no banco, ou null se não houver.
     *
     * @return {@link ChatNumber}
     */
    public static ChatNumber getFirstChatNumber() {
        // Reads synchronously on the calling thread, unlike saveChatNumbers.
        List<ChatNumber> numbers = DatabaseProvider.getInstance().getSession().getChatNumberDao().loadAll();
        return numbers != null && !numbers.isEmpty() ? numbers.get(0) : null;
    }

    /**
     * Substitui os números de chat salvos no banco pela lista informada.
     * A gravação é feita em uma thread separada.
     *
     * @param chatNumbers Uma lista com as informações de Chats
     */
    public static void saveChatNumbers(final List<ChatNumber> chatNumbers, final DataCallback<List<ChatNumber>> callback) {
        // The Handler binds to the caller's Looper, so this must be called from a thread that has
        // one; the callback runs there. The list is not checked for null or empty.
        final Handler handler = new Handler();
        new ChatNumberSaveThread(chatNumbers, handler, callback).start();
    }
}
