/*
 * Empty FileProvider subclass; it inherits all behaviour from androidx FileProvider.
 */
package com.garnovex.ui.utils;

import androidx.core.content.FileProvider;

public class CommonFileProvider extends FileProvider {
}
