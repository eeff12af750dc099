/*
 * Opens a file picker dialog when the storage permission callback reports a grant, and forwards
 * the chosen path to the listener given at construction. The dialog starts in the folder named by
 * selected, or in /sdcard when selected has no text, and is shown over the activity of
 * owner.fragment.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.text.TextUtils;

import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import java.io.File;

import pl.tajchert.nammu.PermissionCallback;

class FilePermissionCallback implements PermissionCallback
{
    final FormDataProvider owner;
    final String selected;
    final IFormDataProvider.IPickFileListener pickFileListener;

    FilePermissionCallback(FormDataProvider owner, String selected, IFormDataProvider.IPickFileListener pickFileListener)
    {
        this.owner = owner;
        this.selected = selected;
        this.pickFileListener = pickFileListener;
    }

    @Override
    public void permissionGranted()
    {
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = 0;
        properties.selection_type = 0;
        String rootPath;
        // TextUtils.isEmpty is true for both null and "", so either case falls back to /sdcard as
        // the starting folder; any other value is used as given.
        if (TextUtils.isEmpty(selected))
        {
            rootPath = "/sdcard";
        } else
        {
            rootPath = selected;
        }
        properties.root = new File(rootPath);
        properties.error_dir = new File("/sdcard");
        properties.extensions = null;
        FilePickerDialog dialog = new FilePickerDialog(owner.fragment.getActivity(), properties);
        dialog.setDialogSelectionListener(new DialogSelectionListener() {

            @Override
            public void onSelectedFilePaths(String[] files)
            {
                // Only files[0] reaches the listener and any further paths are dropped; a null or
                // empty array calls nothing.
                if (files != null && files.length > 0)
                {
                    pickFileListener.onPickFile(files[0]);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void permissionRefused()
    {
    }


}
