/*
 * Registers itself under the descriptor at construction. queryLocalInterface with that descriptor,
 * in the same process, then returns this object rather than null.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A local Binder that answers queryLocalInterface with itself under the given descriptor.
 */
public class StubBase extends Binder implements IInterface {

    public StubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
