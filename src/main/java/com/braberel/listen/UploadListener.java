/*
 * Callback interface: success receives a raw List, and failure takes nothing.
 */
package com.braberel.listen;

import java.util.List;

public interface UploadListener {

    void success(List pathBeans);

    void failure();
}
