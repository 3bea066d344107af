/*
 * Declares a FileProvider subclass and exposes the authority string used to build its content
 * URIs.
 */
package com.rendatro.qcy.service;

import androidx.core.content.FileProvider;

public class NoteFileProvider extends FileProvider {
    public static final String AUTHORITY = "com.rendatro.qcyzt.note_fileProvider";
}
