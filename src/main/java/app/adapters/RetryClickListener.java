package app.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galredor.Adim1;

public class RetryClickListener 
implements DialogInterface.OnClickListener {
	public final Adim1 owner;

	public RetryClickListener(Adim1 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		// Like ConfirmClickListener, stores "3" so the rate prompt is not asked again, then opens
		// the app's store page.
		owner.db.updateSayac("3");
		owner.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + owner.getPackageName())));
	}

}
