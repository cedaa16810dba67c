/*
 * Declares an empty subclass of the androidx FileProvider, so all of its behaviour is inherited.
 */
package com.yancy.imageselector.utils;

import androidx.core.content.FileProvider;

public class PhotoFileProvider extends FileProvider {
}
