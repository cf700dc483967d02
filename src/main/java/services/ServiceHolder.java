package services;

import android.app.Service;

/**
 * Holds the running download service for the progress relay.
 */
public final class ServiceHolder {
    public final Service service;

    public ServiceHolder(Service service) {
        this.service = service;
    }
}
