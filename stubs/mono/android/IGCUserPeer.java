package mono.android;

/**
 * Stand-in for the .NET for Android runtime (Mono.Android): the interface that every Java peer implements so
 * that the runtime's garbage collector bridge can keep Java objects that the managed peer references alive.
 */
public interface IGCUserPeer
{
	void monodroidAddReference (java.lang.Object obj);
	void monodroidClearReferences ();
}
