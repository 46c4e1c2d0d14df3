/*
 * A FileProvider subclass with nothing added, giving a distinct class name that can be declared as
 * its own provider.
 */
package com.belvabex.update;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {

}
