// Stand-in for a closed, obfuscated SDK type: the last-image callback of IZebra2DSoftDecoder.
package d.d.a.a_2;

public interface b_2 {
}
