package et.song.etclass;

/**
 * A group of remote-controlled devices of the IR library; the remote list business only holds
 * one.
 */
public class ETGroup {
}
