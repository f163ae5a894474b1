/*
 * Wraps a remote IBinder together with its interface descriptor. asBinder on the proxy returns the
 * very binder it was built from.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The caller's side of a Binder that lives elsewhere.
 */
public class ProxyBase implements IInterface {

    public final IBinder remote;
    public final String descriptor;

    public ProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
