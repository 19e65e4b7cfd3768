/*
 * Activate reaches no native code here: it only appends to one process-wide list that nothing
 * clears, and getActivations hands out a read-only copy of it.
 */
package mono.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the .NET for Android runtime (Mono.Android): the activation of the managed peer of a Java object
 * created from Java. The managed constructors are the host's and are not here, so this records each activation
 * (managed type, constructor signature, instance, arguments) and lets it be read back.
 */
public final class TypeManager
{
	/** One call of {@link #Activate}. */
	public static final class Activation
	{
		public final String typeName;
		public final String signature;
		public final Object instance;
		public final Object[] arguments;

		Activation (String typeName, String signature, Object instance, Object[] arguments)
		{
			this.typeName = typeName;
			this.signature = signature;
			this.instance = instance;
			this.arguments = arguments;
		}
	}

	private static final List<Activation> activations = new ArrayList<> ();

	private TypeManager ()
	{
	}

	public static synchronized void Activate (String typeName, String sig, Object instance, Object[] parameterList)
	{
		activations.add (new Activation (typeName, sig, instance, parameterList));
	}

	public static synchronized List<Activation> getActivations ()
	{
		return Collections.unmodifiableList (new ArrayList<> (activations));
	}
}
