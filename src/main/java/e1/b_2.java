package e1;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public class b_2 implements Operation {

    public final MutableLiveData<Operation.State> c = new MutableLiveData<>();
    public final SettableFuture<Operation.State.SUCCESS> d = SettableFuture.create();

    public b_2() {
        // Starts with state IN_PROGRESS already posted.
        a(Operation.IN_PROGRESS);
    }

    public void a(Operation.State state) {
        // Store the pending value and schedule its delivery only if none was pending yet.
        // Delivery is scheduled only when nothing was pending, so several calls before it runs
        // coalesce and only the latest state arrives.
        this.c.postValue(state);
        // Only SUCCESS and FAILURE states are also forwarded to d; any other state only updates c.
        if (state instanceof Operation.State.SUCCESS) {
            this.d.set((Operation.State.SUCCESS) state);
        } else if (state instanceof Operation.State.FAILURE) {
            this.d.setException(((Operation.State.FAILURE) state).getThrowable());
        }
    }

    @Override
    public LiveData<Operation.State> getState() {
        return this.c;
    }

    @Override
    public ListenableFuture<Operation.State.SUCCESS> getResult() {
        return this.d;
    }
}
