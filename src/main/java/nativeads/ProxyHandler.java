package nativeads;

import app.onboarding.config.g_2;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** Invocation handler of a proxy made by a method captor (kind 1): it records the called method and does nothing else. */
public final class ProxyHandler implements InvocationHandler {
    private final Object owner;
    private final int kind;

    public ProxyHandler(Object owner, int kind) { this.owner = owner; this.kind = kind; }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // toString (e.g. from a debugger) is not a captured call.
        if (kind == 1 && !"toString".equals(method.getName())) ((g_2) owner).a = method;
        return null;
    }
}
