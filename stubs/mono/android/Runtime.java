/*
 * Here register is plain Java, where the runtime's is native: it splits the method table into
 * entries and keeps one registration per Java class, a later call replacing the earlier one and
 * moving it last.
 */
package mono.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the .NET for Android runtime (Mono.Android): the registration of Java peers with their managed types.
 * The real runtime binds each entry of a peer's {@code __md_methods} to a managed handler; the managed assemblies are
 * the host's and are not here, so this records each registration (managed type, Java class, method table) and lets
 * it be read back.
 */
public final class Runtime
{
	/** One entry of a peer's {@code __md_methods}: {@code name:JNI signature:handler}. */
	public static final class Method
	{
		public final String name;
		public final String signature;
		public final String handler;

		Method (String name, String signature, String handler)
		{
			this.name = name;
			this.signature = signature;
			this.handler = handler;
		}
	}

	/** One call of {@link #register}. */
	public static final class Registration
	{
		public final String managedType;
		public final Class<?> javaClass;
		public final List<Method> methods;

		Registration (String managedType, Class<?> javaClass, List<Method> methods)
		{
			this.managedType = managedType;
			this.javaClass = javaClass;
			this.methods = methods;
		}
	}

	private static final Map<Class<?>, Registration> registrations = new LinkedHashMap<> ();

	private Runtime ()
	{
	}

	public static synchronized void register (String managedType, Class<?> javaClass, String methods)
	{
		registrations.remove (javaClass);
		registrations.put (javaClass, new Registration (managedType, javaClass, parseMethods (methods)));
	}

	/** The registrations, one per Java class (the latest), in the order of each class's latest registration. */
	public static synchronized List<Registration> getRegistrations ()
	{
		return Collections.unmodifiableList (new ArrayList<> (registrations.values ()));
	}

	public static synchronized Registration getRegistration (Class<?> javaClass)
	{
		return registrations.get (javaClass);
	}

	static List<Method> parseMethods (String methods)
	{
		List<Method> table = new ArrayList<> ();
		if (methods == null)
			return table;
		for (String line : methods.split ("\n")) {
			if (line.isEmpty ())
				continue;
			String[] parts = line.split (":", 3);
			if (parts.length != 3)
				throw new IllegalArgumentException ("Bad __md_methods entry: " + line);
			table.add (new Method (parts [0], parts [1], parts [2]));
		}
		return table;
	}
}
