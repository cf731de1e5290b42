package com.zennevex.shikamaru.presentation.fileprovider;

import android.support.v4.content.FileProvider;

/**
 * 自定义 FileProvider
 */
public class CustomFileProvider extends FileProvider {
}
