package e1;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o_2;

public class b_2 implements d1.g_2 {

    public final o_2<d1.g_2.b_2> c = new o_2<>();
    public final n1.c_2<d1.g_2.b_2.c_2> d = new n1.c_2<>();

    public b_2() {
        // Starts with state d1.g_2.b already posted.
        a(d1.g_2.b);
    }

    public void a(d1.g_2.b_2 state) {
        // Store the pending value and schedule its delivery only if none was pending yet.
        LiveData liveData = this.c;
        boolean postPending;
        synchronized (liveData.a) {
            // Delivery is scheduled only when nothing was pending, so several calls before it runs
            // coalesce and only the latest state arrives.
            postPending = liveData.e == LiveData.j_3;
            liveData.e = state;
        }
        if (postPending) {
            j.a_2.d().a.c(liveData.i);
        }
        // Only c_2 and a_2 states are also forwarded to d; any other state only updates c.
        if (state instanceof d1.g_2.b_2.c_2) {
            this.d.k((d1.g_2.b_2.c_2) state);
        } else if (state instanceof d1.g_2.b_2.a_2) {
            this.d.l(((d1.g_2.b_2.a_2) state).a);
        }
    }
}
