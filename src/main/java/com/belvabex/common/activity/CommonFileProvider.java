package com.belvabex.common.activity;

import androidx.core.content.FileProvider;

/**
 * 设置个性化FileProvider
 */
public class CommonFileProvider extends FileProvider {
}
