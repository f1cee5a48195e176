// Stand-in for Glide's com.bumptech.glide.TransitionOptions (Glide is not served here): how the
// resource replaces the placeholder. The stand-in shows it at once.
package com.bumptech.glide;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> {
}
