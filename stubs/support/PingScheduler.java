// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package support;

import android.content.Context;
import android.os.RemoteException;

import wrap.Wrapper;

public interface PingScheduler {
    void scheduleSender(Wrapper<Context> context) throws RemoteException;
}
