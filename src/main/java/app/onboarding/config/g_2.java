/*
 * Creates a dynamic proxy for the given interface, loaded through DynamicLoaderFallback's class
 * loader, routing every call to handler b, then cast-checks it against that interface.
 */
package app.onboarding.config;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import nativeads.ProxyHandler;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFallback;

public final class g_2 {

    public Method a;
    public final ProxyHandler b = new ProxyHandler(this, 1);

    public final Object a(Class interfaceClass) {
        Object instance = Proxy.newProxyInstance(DynamicLoaderFallback.class.getClassLoader(), new Class[]{interfaceClass}, b);
        return interfaceClass.cast(instance);
    }
}
