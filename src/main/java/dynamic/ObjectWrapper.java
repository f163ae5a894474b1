/*
 * Binder interface for the IObjectWrapper descriptor: the nested stub is the local side and the
 * nested proxy wraps a remote binder, both registered under the same descriptor string that
 * asInterface looks up.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import ipc.ProxyBase;
import ipc.StubBase;

public interface ObjectWrapper extends IInterface {

   class ObjectWrapperStub extends StubBase implements ObjectWrapper {

      public ObjectWrapperStub() {
         super("com.google.android.gms.dynamic.IObjectWrapper");
      }

      // Returns the local implementation if the binder lives in this process, otherwise a proxy
      public static ObjectWrapper asInterface(IBinder binder) {
         // A null binder yields null rather than a proxy.
         if (binder == null) {
            return null;
         }
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
         if (localInterface instanceof ObjectWrapper) {
            return (ObjectWrapper) localInterface;
         }
         return new ObjectWrapperProxy(binder);
      }

      public static final class ObjectWrapperProxy extends ProxyBase implements ObjectWrapper {

         public ObjectWrapperProxy(IBinder binder) {
            super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
         }

      }

   }

}
