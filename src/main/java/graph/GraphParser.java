/*
 * Reads and writes graphs in a plain text edge format. Each edge is a record "e a b w" of tokens
 * separated by whitespace or commas, "t a" marks node a as terminal, and "%" starts a comment that
 * runs to the end of the line. read scans the file twice: the first pass only finds the largest
 * node id named in an edge record, so the graph can be sized, and the second pass adds the edges
 * and terminal marks. Both passes take their tokens from nextToken, which turns end of stream and
 * read errors into the token "EOF".
 */
package graph;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Class for reading a graph from a file and writing its edges to a file
 */

public class GraphParser {

    /**
     * save graph in a file
     */
    public static void write(Graph graph, String outputfile) throws IOException{
        // Each edge becomes one line with son id, father id and weight, for example "e 1 3 7"; the
        // finally block closes the writer even when a write fails.
        FileWriter fw = new FileWriter(outputfile);
        try {
            Iterator it = graph.getEdges().iterator();
            while (it.hasNext()){
                Edge e = (Edge)it.next();
                fw.write("e " + e.getSon().id + " " + e.getFather().id + " " + e.weight + "\n");
            }
        } finally {
            fw.close();
        }
    }

    /**
     * read graph from file
     *
     *@param file string with filename
     */
    public static Graph read(String file) throws IOException{

      InputStream is = new BufferedInputStream(new FileInputStream(file));
      String nextString;
      int nodes = 0;
      int weight;
      int nodeIndex1 = 0;
      int nodeIndex2 = 0;
      // State 0 waits for a record keyword, states 1 and 2 expect the two node ids, 3 the weight
      // and 4 a terminal id; state 10 ends the loop once "EOF" is read.
      int state = 0;  // Initial
        
      // get the number of nodes
      try {
        while (state!=10) {
            nextString = GraphParser.nextToken(is);
            // Empty tokens, which come from a comma that follows a delimiter, and comment markers
            // are skipped without changing the state.
            if (nextString.equals("") || nextString.equals("COMMENT"))
                continue;
            switch (state) {
                case 0: 
                    if (nextString.equals("e"))
                        state=1;
                    else if (nextString.equals("EOF"))
                        state=10;
                    break;
                case 1:
                    nodeIndex1=Integer.parseInt(nextString);
                    state=2;
                    break;
                case 2:
                    nodeIndex2=Integer.parseInt(nextString);
                    // Only edge ids size the graph, so for "e 2 5 1" followed by "e 4 1 3" nodes
                    // ends at 5. Weight tokens and "t" records fall into state 0 here and are
                    // ignored, and a terminal id above the largest edge id is later ignored by
                    // setTerminal.
                    int max = Math.max(nodeIndex1, nodeIndex2);
                    if (max > nodes)
                        nodes = max;
                    state=0;
                    break;
            }
        }
      } finally {
        is.close();
      }
      // Graph(nodes) creates nodes with ids 1 to nodes, so the second pass can refer to them by
      // the ids read from the file.
      Graph g = new Graph(nodes);

      is = new BufferedInputStream(new FileInputStream(file));
      state = 0;
      try {
        while (state!=10) {
            nextString = GraphParser.nextToken(is);
            if (nextString.equals("") || nextString.equals("COMMENT"))
                continue;
            switch (state) {
                case 0: 
                    if (nextString.equals("e"))
                        state=1;
                    // An "e" token sets state 1 and then fails both later tests, so state 1 is
                    // kept.
                    if (nextString.equals("t"))
                        state=4;
                    else
                        if (nextString.equals("EOF"))
                            state=10;
                    break;
                case 1:
                    nodeIndex1=Integer.parseInt(nextString);
                    state=2;
                    break;
                case 2:
                    nodeIndex2=Integer.parseInt(nextString);
                    state=3;
                    break;
                case 3:
                    weight=Integer.parseInt(nextString);
                    // The int weight widens to long; a non-numeric token throws
                    // NumberFormatException out of read, and the finally block still closes the
                    // stream.
                    g.addEdge(nodeIndex1, nodeIndex2, weight);
                    state=0;
                    break;
              case 4:
                  int term_idx = 
                    Integer.parseInt(nextString);
                  g.setTerminal(term_idx, true);
                  state = 0;
                  break;
            }
        }
      } finally {
        is.close();
      }

      return g;
    }

    /**
     * returns next token from inputstream
     *
     * @param is inputstream
     *
     * @return next token
     */
    private static String nextToken(InputStream is){
        try{
            // End of stream makes read return -1, which this cast turns into (char)-1, so the
            // checks below compare against that value.
            char c = (char)is.read();
            while ((c == '\n') || (c == ' ') || (c == '\t')) {
                c = (char)is.read(); 
            }
            if (c == (char)-1) return "EOF";
            if(c == '%') {
                while (c != '\n' && c != (char)-1){
                    c = (char)is.read();
                }
                return "COMMENT";
            }
            String token = "";
            // The delimiter that ends a token is consumed; trim then strips leftover control
            // characters such as a carriage return.
            while ((c !=',') &&
                   (c !=' ') &&
                   (c !='\n') &&
                   (c !='\t') &&
                   (c !=(char)-1)){
                token += c;
                c = (char)is.read();
            }
            return token.trim();
        } catch(IOException ioe) {
            return "EOF";
        }
    }
}
