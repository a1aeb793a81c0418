/*
 * Handles a dialog button press by calling updateSayac("3") on the owner's db, whichever button
 * was pressed.
 */
package app.adapters;

import android.content.DialogInterface;

import com.galredor.Adim1;

public class ConfirmClickListener 
implements DialogInterface.OnClickListener {
	public final Adim1 owner;

	public ConfirmClickListener(Adim1 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		owner.db.updateSayac("3");
	}

}
