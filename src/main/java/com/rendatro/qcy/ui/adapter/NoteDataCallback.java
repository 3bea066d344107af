/*
 * Handles the result of a note-detail request: on success it passes the provider, the note and the
 * NoteDetailInfo to NoteItemProvider.openEditor, and on failure it passes the failure details to
 * PagedDataHelper.bindPage.
 */
package com.rendatro.qcy.ui.adapter;

import com.rendatro.qcy.entity.NoteDetailInfo;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.http.PagedDataHelper;
import com.rendatro.qcy.http.SimpleData;

public final class NoteDataCallback implements SimpleData.SimpleCallback {
   public final NoteItemProvider provider;
   public final NoteListItem note;

   public NoteDataCallback(NoteItemProvider provider, NoteListItem note) {
      this.provider = provider;
      this.note = note;
   }

   @Override
   public void onFailure(int code, int type, String message, String detail) {
      PagedDataHelper.bindPage(this, code, type, message, detail);
   }

   @Override
   public final void onSuccess(Object result) {
      // The result must be a NoteDetailInfo, or the cast throws.
      NoteItemProvider.openEditor(this.provider, this.note, (NoteDetailInfo)result);
   }
}
