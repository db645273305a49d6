/*
 * Handles taps on an album item's actions, chosen by kind: 0 opens the image full screen, 1 asks
 * for a new name, 2 shares the file, 3 asks to confirm deletion, and 4 shows its name and
 * location. Any other value deletes the file. The adapter holder supplies the host activity, the
 * image path list and the dialogs, and position indexes that list.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.calrelio.indian.app.police_photo_suit.Activity.FullScreenViewActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.MyAlbumActivity;
import com.calrelio.indian.app.police_photo_suit.R;

import java.io.File;
import java.util.ArrayList;

public final class AlbumActionClickListener implements View.OnClickListener
{
	public final int kind;
	public final MyAlbumActivity.CreationAdapter holder;
	public final int position;

	@Override
	public final void onClick(View view)
	{
		switch (this.kind)
		{
			case 0:
			{
				// The viewer receives the list index under the "ImagePosition" extra, not the
				// path.
				Intent intent = new Intent(holder.hostActivity, FullScreenViewActivity.class);
				intent.putExtra("ImagePosition", position);
				holder.hostActivity.startActivity(intent);
				break;
			}
			case 1:
			{
				// FEATURE_NO_TITLE must be requested before setContentView, so each tap takes a fresh dialog.
				holder.renameDialog = new Dialog(holder.hostActivity);
				holder.renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				holder.renameDialog.setContentView(R.layout.rename_dialog);
				holder.renameDialog.setCancelable(false);
				holder.renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				EditText nameText = (EditText) holder.renameDialog.findViewById(R.id.etRename);
				((TextView) holder.renameDialog.findViewById(R.id.ren_ok))
						.setOnClickListener(new RenameFileClickListener(holder, nameText, position));
				((TextView) holder.renameDialog.findViewById(R.id.ren_cancel))
						.setOnClickListener(new GenericClickListener(holder));
				holder.renameDialog.show();
				break;
			}
			case 2:
			{
				// The share text is the app name plus a store link built from the package name.
				// The image travels as a content URI from a FileProvider whose authority is the
				// package name plus ".provider", and getUriForFile throws if no provider covers
				// the file.
				Intent intent = new Intent("android.intent.action.SEND");
				intent.setType("image/*");
				intent.putExtra("android.intent.extra.TEXT",
						holder.hostActivity.getString(R.string.app_name)
						+ "\nCreated By : https://play.google.com/store/apps/details?id="
						+ holder.hostActivity.getPackageName());
				intent.putExtra("android.intent.extra.STREAM",
						FileProvider.getUriForFile(holder.hostActivity, holder.hostActivity.getPackageName() + ".provider",
								new File(holder.imagePaths.get(position))));
				holder.hostActivity.startActivity(Intent.createChooser(intent, "Share Image using"));
				break;
			}
			case 3:
			{
				// The holder's existing delete dialog is reused. Its buttons are wired after show:
				// yes creates a listener of kind 5, which lands in the default branch, and no
				// closes the dialog.
				holder.deleteDialog.setContentView(R.layout.deletedailog);
				holder.deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				holder.deleteDialog.show();
				holder.deleteDialog.findViewById(R.id.tvyes).setOnClickListener(new AlbumActionClickListener(holder, position, 5));
				holder.deleteDialog.findViewById(R.id.tvno).setOnClickListener(new AlbumDialogClickListener(holder, 0));
				break;
			}
			case 4:
			{
				// As with renaming, a new dialog is built on each tap; only its yes button is
				// wired, and it closes the dialog.
				holder.detailDialog = new Dialog(holder.hostActivity);
				holder.detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				holder.detailDialog.setContentView(R.layout.image_details_dialog);
				holder.detailDialog.setCancelable(false);
				holder.detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				((TextView) holder.detailDialog.findViewById(R.id.tvImageName))
						.setText(String.valueOf("Image Name : " + new File(holder.imagePaths.get(position)).getName()));
				((TextView) holder.detailDialog.findViewById(R.id.tvImagePath))
						.setText(String.valueOf("Location : " + new File(holder.imagePaths.get(position)).getAbsolutePath()));
				((TextView) holder.detailDialog.findViewById(R.id.tvyes))
						.setOnClickListener(new AlbumDialogClickListener(holder, 1));
				holder.detailDialog.show();
				break;
			}
			// Kind 5, from the delete confirmation; any kind not listed above also ends here.
			default:
			{
				ArrayList<String> paths = holder.imagePaths;
				// The file itself is deleted, then its path leaves the list. Removes by value, so
				// with duplicate paths the first match goes, not necessarily this position.
				new File(paths.get(position)).delete();
				paths.remove(paths.get(position));
				// The refresh comes after the path is removed, so the adapter sees the shorter
				// list before the confirmation closes.
				holder.notifyDataSetChanged();
				holder.deleteDialog.dismiss();
			}
		}

	}

	/**
	 * kind picks the branch in onClick; position must be a valid index into the holder's
	 * imagePaths.
	 */
	public AlbumActionClickListener(MyAlbumActivity.CreationAdapter holder, int position, int kind)
	{
		this.kind = kind;
		this.holder = holder;
		this.position = position;
	}
}
