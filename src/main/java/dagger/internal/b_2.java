package dagger.internal;

// Marker value that a_2.c accepts as a not yet settled result.
public final class b_2 {
}
