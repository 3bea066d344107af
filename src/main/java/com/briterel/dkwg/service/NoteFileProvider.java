/*
 * Declares a FileProvider subclass and the authority string it serves under.
 */
package com.briterel.dkwg.service;

import androidx.core.content.FileProvider;

public class NoteFileProvider extends FileProvider {
    public static final String AUTHORITY = "com.rendatro.qcyzt.note_fileProvider";
}
