/*
 * Stand-in for the CMCC billing SDK's native library megjb: an empty shared library, so that
 * System.loadLibrary("megjb") in MyApplication loads on this machine.
 */
