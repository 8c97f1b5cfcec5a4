// Stand-in for Firebase's component event handler (short name as the code calls it).
package f5;

public interface p_2 {
    void handle(Object event);
}
