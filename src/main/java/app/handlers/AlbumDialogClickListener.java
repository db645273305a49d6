/*
 * Closes one of the album adapter's dialogs on tap: kind 0 closes the delete confirmation, and any
 * other kind closes the image details dialog.
 */
package app.handlers;

import android.view.View;

import com.calrelio.indian.app.police_photo_suit.Activity.MyAlbumActivity;

public final class AlbumDialogClickListener implements View.OnClickListener
{
	public final int kind;
	public final MyAlbumActivity.CreationAdapter holder;

	@Override
	public final void onClick(View view)
	{
		switch (this.kind)
		{
			case 0:
				holder.deleteDialog.dismiss();
				break;
			default:
				holder.detailDialog.dismiss();
		}

	}

	public AlbumDialogClickListener(MyAlbumActivity.CreationAdapter holder, int kind)
	{
		this.kind = kind;
		this.holder = holder;
	}
}
