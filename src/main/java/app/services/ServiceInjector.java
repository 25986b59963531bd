package app.services;

/**
 * The service injector interface of ServiceComponent. No service is injected through it yet, so it
 * declares no members.
 */
public interface ServiceInjector {
}
