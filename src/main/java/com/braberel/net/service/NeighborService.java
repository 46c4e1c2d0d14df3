/*
 * Empty Retrofit service interface that declares no endpoint methods.
 */
package com.braberel.net.service;

public interface NeighborService {
}
