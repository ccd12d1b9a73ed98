package d.d.a.a_2;

/** Stand-in for the Zebra soft-decoder library's image-callback type, not its code (only its name is used). */
public interface b_2 {
}
