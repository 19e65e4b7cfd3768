/*
 * Only attachInfo works here: each call registers the application types, then runs the base
 * attachInfo, with no runtime loaded first as the runtime's own provider does.
 */
package mono;

/**
 * Stand-in for the .NET for Android runtime's start-up: the content provider that the runtime puts in the
 * manifest, which a device creates before the Application's onCreate. Robolectric creates no providers: here the
 * start (src/test/java/start/Host.java) creates it after the Application's onCreate. The real one starts the runtime
 * and loads the managed assemblies; here it only runs what the Java side of that start does, the registration of the
 * application types.
 */
public class MonoRuntimeProvider
	extends android.content.ContentProvider
{
	@Override
	public void attachInfo (android.content.Context context, android.content.pm.ProviderInfo info)
	{
		mono.android.app.ApplicationRegistration.registerApplications ();
		super.attachInfo (context, info);
	}

	@Override
	public boolean onCreate ()
	{
		return true;
	}

	@Override
	public android.database.Cursor query (android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		throw new RuntimeException ("This operation is not supported.");
	}

	@Override
	public String getType (android.net.Uri uri)
	{
		throw new RuntimeException ("This operation is not supported.");
	}

	@Override
	public android.net.Uri insert (android.net.Uri uri, android.content.ContentValues initialValues)
	{
		throw new RuntimeException ("This operation is not supported.");
	}

	@Override
	public int delete (android.net.Uri uri, String where, String[] whereArgs)
	{
		throw new RuntimeException ("This operation is not supported.");
	}

	@Override
	public int update (android.net.Uri uri, android.content.ContentValues values, String where, String[] whereArgs)
	{
		throw new RuntimeException ("This operation is not supported.");
	}
}
