package com.brarario.launcher;

// First form (the older download list comes with the part of the older classes that names it).
public class MyDownloads {

	public class ThreadProgress extends Thread {

		public ThreadProgress(int position) {
		}
	}
}
