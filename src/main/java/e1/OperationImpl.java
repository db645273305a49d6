/*
 * Tracks one WorkManager operation, exposing its state as LiveData and its final outcome as a
 * future. Each state is posted to observers; a SUCCESS completes the future with that state and a
 * FAILURE completes it with the failure's throwable.
 */
package e1;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public class OperationImpl implements Operation {

    public final MutableLiveData<Operation.State> operationState = new MutableLiveData<>();
    public final SettableFuture<Operation.State.SUCCESS> operationFuture = SettableFuture.create();

    public OperationImpl() {
        // Every operation begins as IN_PROGRESS, and the future stays pending until a final state
        // arrives.
        setState(Operation.IN_PROGRESS);
    }

    public void setState(Operation.State state) {
        // postValue works from any thread, but if several states are posted before the main thread
        // runs, observers may see only the last.
        this.operationState.postValue(state);
        // Only SUCCESS and FAILURE states also complete the future.
        if (state instanceof Operation.State.SUCCESS) {
            this.operationFuture.set((Operation.State.SUCCESS) state);
        } else if (state instanceof Operation.State.FAILURE) {
            this.operationFuture.setException(((Operation.State.FAILURE) state).getThrowable());
        }
    }

    @Override
    public LiveData<Operation.State> getState() {
        return this.operationState;
    }

    @Override
    public ListenableFuture<Operation.State.SUCCESS> getResult() {
        return this.operationFuture;
    }
}
