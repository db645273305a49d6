/*
 * Binder that is its own IInterface, returning itself from asBinder.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class RemoteBinder extends Binder implements IInterface
{
	public IBinder asBinder()
	{
		return this;
	}
}
