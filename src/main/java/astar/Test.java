/*
 * Builds small test graphs in shared static fields, runs AStar.search on one of them and prints
 * the path it finds. A loader fills the vertex array, the weighted adjacency matrix, the start
 * index and the goal list. main must call a loader before search, because search reads those
 * fields. Vertex coordinates only feed the Euclidean heuristic, while INFINITY entries in the
 * matrix mark missing edges.
 */
package astar;

import static astar.AStar.INFINITY;

import java.util.ArrayList;
import java.util.List;

/**
 * Tests the implementation of A* pathfinding algorithm
 */
public class Test {
    
    // ATTRIBUTES \\
    
    /** The set of vertices in the search graph */
    private static Vertex[] vertices;
    /** The weighted adjacency matrix of the vertices */
    private static double[][] adjacencyMatrix;
    /** The start vertex index */
    private static int startVertexIndex;
    /** The list of goal vertices' indices */
    private static List<Integer> goalVerticesIndices;
    
    
    // MAIN METHOD \\
    
    public static void main(String[] args) {
       // The loader has to run first; otherwise every field is still null when search reads it.
       loadTestCase2();
       List<Integer> path = AStar.search(vertices, adjacencyMatrix, startVertexIndex, goalVerticesIndices);
       if (path != null) {
            System.out.println("Shortest path = ");
            // search returns the path from goal back to start, so walking from the last index
            // prints it in start-to-goal order.
            for (int i = path.size() - 1; i >= 0 ; --i) {
                // %02d pads each index to two digits, so 4 prints as 04.
                System.out.format("%02d", path.get(i));
                // Index 0 holds the goal, so no separator follows the last printed vertex.
                if (i != 0) {
                    System.out.print(" - ");
                }
            }  
            System.out.println();
       } else {
            // search returns null once its open set empties without reaching any goal.
            System.out.println("No path found");
       }
    } 


    // TEST CASES DEFINITION \\
    
    /**
     * Loads the first test case for A*
     */
    private static void loadTestCase1() {
        // Metadata is null because search only reads coordinates and the heuristic, never
        // getMetaObject.
        vertices = new Vertex[11];
        vertices[0] = new Vertex(new double[]{1, 3}, null);
        vertices[1] = new Vertex(new double[]{0, 2}, null);
        vertices[2] = new Vertex(new double[]{1, 2}, null);
        vertices[3] = new Vertex(new double[]{2, 3}, null);
        vertices[4] = new Vertex(new double[]{3, 2}, null);
        vertices[5] = new Vertex(new double[]{0, 1}, null);
        vertices[6] = new Vertex(new double[]{1, 1}, null);
        vertices[7] = new Vertex(new double[]{2, 1}, null);
        vertices[8] = new Vertex(new double[]{3, 1}, null);
        vertices[9] = new Vertex(new double[]{2, 0}, null);
        vertices[10] = new Vertex(new double[]{4, 1}, null);
        
        // Entry [i][j] is the cost of the edge from i to j, and INFINITY makes search skip the
        // pair. Weights are coordinate distances rounded to three decimals: vertices 0 (1,3) and 4
        // (3,2) are sqrt(5), about 2.236, apart.
        adjacencyMatrix = new double[][] {{0, 1.414, 1, INFINITY, 2.236, INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, INFINITY},
                                          {1.414, 0, INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, INFINITY},
                                          {1, INFINITY, 0, 1, INFINITY, INFINITY, 1, INFINITY, INFINITY, INFINITY, INFINITY},
                                          {INFINITY, INFINITY, 1, 0, INFINITY, INFINITY, INFINITY, 1, INFINITY, INFINITY, INFINITY},
                                          {2.236, INFINITY, INFINITY, INFINITY, 0, INFINITY, INFINITY, 1.414, INFINITY, INFINITY, INFINITY},
                                          {INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, 0, 1, INFINITY, INFINITY, INFINITY, INFINITY},
                                          {INFINITY, INFINITY, 1, INFINITY, INFINITY, 1, 0, INFINITY, INFINITY,1.414, INFINITY},
                                          {INFINITY, INFINITY, INFINITY, 1, 1.414, INFINITY, INFINITY, 0, 1, INFINITY, INFINITY},
                                          {INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, 1, 0, 1.414, 1},
                                          {INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, 1.414, INFINITY, 1.414, 0, INFINITY},
                                          {INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, INFINITY, 1, INFINITY, 0}};
        
        startVertexIndex = 0;
        
        goalVerticesIndices = new ArrayList<>();
        // There is one goal, vertex 10 at (4,1).
        goalVerticesIndices.add(10);
    }

    /**
     * Loads the second test case for A*
     */
    private static void loadTestCase2() {
        vertices = new Vertex[7];
        vertices[0] = new Vertex(new double[]{0.6357, 6}, null);
        vertices[1] = new Vertex(new double[]{0.8184, 5}, null);
        vertices[2] = new Vertex(new double[]{2.0499, 3.4142}, null);
        vertices[3] = new Vertex(new double[]{0, 0}, null);
        vertices[4] = new Vertex(new double[]{1.4641, 6.5552}, null);
        vertices[5] = new Vertex(new double[]{2.4641, 3.7321}, null);
        vertices[6] = new Vertex(new double[]{3.4641, 2}, null);
        
        // Unlike the first case, these weights differ from coordinate distances; vertices 0 and 1
        // are about 1.017 apart but cost 1.5.
        adjacencyMatrix = new double[][] {{0, 1.5, INFINITY, INFINITY, 2, INFINITY, INFINITY},
                                          {1.5, 0, 2, INFINITY, INFINITY, INFINITY, INFINITY},
                                          {INFINITY, 2, 0, 3, INFINITY, INFINITY, INFINITY},
                                          {INFINITY, INFINITY, 3, 0, INFINITY, INFINITY, 4},
                                          {2, INFINITY, INFINITY, INFINITY, 0, 3, INFINITY},
                                          {INFINITY, INFINITY, INFINITY, INFINITY, 3, 0, 2},
                                          {INFINITY, INFINITY, INFINITY, 4, INFINITY, 2, 0}};
        
        startVertexIndex = 0;
        
        goalVerticesIndices = new ArrayList<>();
        // Heuristics become distances to (3.4641, 2): 2 for vertex 5 and about 4.975 for vertex 4.
        // Route 0-4-5-6 costs 2+3+2=7 and beats 0-1-2-3-6 at 10.5, so main prints 00 - 04 - 05 -
        // 06.
        goalVerticesIndices.add(6);
    }

}
