// Stand-in for the image picker library's option enums (media type, button gravity).
package f.a.t;

public class h {
    public enum c_2 { IMAGE }

    public enum b_2 { BOTTOM }
}
