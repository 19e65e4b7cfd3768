/*
 * Registers four Java application classes with the Mono Android runtime. Each class is paired with
 * a .NET assembly-qualified type name and with that class's __md_methods descriptor table, so the
 * runtime can link the Java type to its managed counterpart.
 */
package mono.android.app;

import views.MvxAndroidApplication;
import views.MvxAndroidApplication_2;

import crc64a69d852fa861b00e.Application;

import crc64fac3492c1f389f1d.BaseApplication_2;

public class ApplicationRegistration {
	public static void registerApplications ()
	{
		// The name gives type, assembly, version, culture and public key token; the backtick
		// suffix marks the generic arity of the managed type.
		mono.android.Runtime.register ("Freed.Android.Base.Mvx.Lifecycle.BaseApplication`2, Freed.Android.Base.Mvx, Version=9.0.2.1, Culture=neutral, PublicKeyToken=null",
				BaseApplication_2.class,
				BaseApplication_2.__md_methods);
		mono.android.Runtime.register ("MvvmCross.Platforms.Android.Views.MvxAndroidApplication, MvvmCross, Version=9.4.0.0, Culture=neutral, PublicKeyToken=null",
				MvxAndroidApplication.class,
				MvxAndroidApplication.__md_methods);
		mono.android.Runtime.register ("MvvmCross.Platforms.Android.Views.MvxAndroidApplication`2, MvvmCross, Version=9.4.0.0, Culture=neutral, PublicKeyToken=null",
				MvxAndroidApplication_2.class,
				MvxAndroidApplication_2.__md_methods);
		mono.android.Runtime.register ("Bratero.WhiteLabel.Android.Application, Bratero.WhiteLabel.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
				Application.class,
				Application.__md_methods);
	}
}
