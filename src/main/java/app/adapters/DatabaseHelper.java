package app.adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Ships Dbon.db as an asset and copies it into the app's databases folder instead of creating
 * tables in onCreate.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME    = "Dbon.db";
	private static final int    DATABASE_VERSION = 2;
	/**
	 * Static and shared by all instances, so each constructor overwrites it.
	 */
	public static String DB_PATH = "";
	public final Context appContext;
	public SQLiteDatabase db;
	public boolean upgradePending = false;

	public DatabaseHelper(final Context appContext)
	{
		super(appContext, DATABASE_NAME, null, DATABASE_VERSION);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			DB_PATH = appContext.getApplicationInfo().dataDir + "/databases/";
		}
		else
		{
			DB_PATH = "/data/data/" + appContext.getPackageName() + "/databases/";
		}

		// Order matters. DB_PATH must be set before createIfMissing, and the copy must exist
		// before getReadableDatabase, which can trigger onUpgrade when the stored version is below
		// 2.
		this.appContext = appContext;
		this.createIfMissing();
		this.getReadableDatabase();
	}

	@Override
	public void onCreate(final SQLiteDatabase db)
	{
		// The database is copied from the assets instead of being created here.
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db,
			  final int oldVersion,
			  final int newVersion)
	{
		// Only sets a flag. recreateOnUpgrade must be called afterwards to delete and recopy the
		// file.
		if(newVersion > oldVersion)
		{
			this.upgradePending = true;
		}
	}

	public Cursor queryAds()
	{
		// Opens its own read-only connection held in db, which close() also closes; a later query
		// reuses it while it is open.
		if(this.db == null || !this.db.isOpen())
		{
			this.db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME,
					null, SQLiteDatabase.OPEN_READONLY);
		}

		final Cursor rs = this.db.rawQuery("SELECT * FROM ads where _id=1", null);

		return(rs);
	}

	@Override
	public synchronized void close()
	{
		if(this.db != null)
		{
			this.db.close();
		}

		super.close();
	}

	public Cursor querySayac()
	{
		if(this.db == null || !this.db.isOpen())
		{
			this.db= SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME,
					null, SQLiteDatabase.OPEN_READONLY);
		}

		final Cursor rs = this.db.rawQuery("SELECT * FROM sayac where _id=1", null);

		return(rs);
	}

	public void recreateOnUpgrade() throws IOException
	{
		if(this.upgradePending)
		{
			final File databaseFile = new File(DB_PATH + DATABASE_NAME);
			if(databaseFile.exists())
			{
				databaseFile.delete();
			}

			this.createIfMissing();
			this.upgradePending = false;
		}
	}

	/**
	 * Copies your database from your local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transferring ByteStream.
	 * */
	public final void copyDatabaseFromAssets() throws IOException
	{
		//Open your local db as the input stream
		final InputStream myInput = this.appContext.getAssets().open(DATABASE_NAME);

		// Path to the just created empty db
		final String outFileName = DB_PATH + DATABASE_NAME;

		//Open the empty db as the output stream
		final OutputStream myOutput = new FileOutputStream(outFileName);

		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while((length = myInput.read(buffer))>0)
		{
			myOutput.write(buffer, 0, length);
		}

		//Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	public final void createIfMissing()
	{
		final File databaseFile = new File(DB_PATH + DATABASE_NAME);
		if(!databaseFile.exists())
		{
			// Creating and closing the database first makes the databases folder exist, so the
			// FileOutputStream can open the path. The copy then overwrites that file.
			this.getReadableDatabase();
			this.close();

			try
			{
				copyDatabaseFromAssets();
			}
			catch (IOException e)
			{
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	public void updateSayac(String deger)
	{
		final SQLiteDatabase writableDb = this.getWritableDatabase();

		final ContentValues args = new ContentValues();
		args.put("kac", deger);

		writableDb.update("sayac", args, "_id='1'", null);
		writableDb.close();
	}

	public void updateAds(String banner, String kare, String gecis)
	{
		final SQLiteDatabase writableDb = this.getWritableDatabase();

		final ContentValues args = new ContentValues();
		args.put("banner", banner);
		args.put("kare", kare);
		args.put("gecis", gecis);

		writableDb.update("ads", args, "_id='1'", null);
		writableDb.close();
	}
}
