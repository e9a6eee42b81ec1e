/*
 * Stand-in for the app's native library libnllvm1624117532.so, which AppApplication loads first
 * and whose binary is not in the project: an empty library, so that System.loadLibrary succeeds.
 * It decodes nothing and defines no native method.
 */
