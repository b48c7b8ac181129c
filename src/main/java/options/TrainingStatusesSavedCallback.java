package options;

import br.com.evdelin.prospect.manager.TrainingManager;
import callback.DataCallback;

/**
 * Callback de TrainingManager.replaceTrainingStatuses: depois que o progresso dos treinamentos é
 * salvo, copia o último card e o estado de concluído para cada treinamento.
 */
@SuppressWarnings("rawtypes")
public class TrainingStatusesSavedCallback implements DataCallback {

    @Override
    public void onComplete() {
        TrainingManager.refreshTrainingItemStatuses();
    }
}
