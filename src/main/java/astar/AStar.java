package astar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements A* search algorithm.
 */
public class AStar {
    /** A constant referring to infinity */
    public static final double INFINITY = Double.POSITIVE_INFINITY;
    
    
    /**
     * Searches for the shortest path between two vertices in the graph of vertices
     * represented by the given weighted adjacency matrix.
     * @param vertices an array containing the vertices in the graph to be searched
     * @param adjacencyMatrix the adjacency matrix representing edges between vertices
     * @param startIndex the start vertex index
     * @param goalsIndicesList a list, which may contain more than one goal vertex,
     *                         of the indices of the goal vertices to search for
     *                         the shortest path between the start vertex and
     *                         one of these goal vertices
     * @return the found shortest path (in reverse), or null, if there is no path found.
     *         Reconstructing the path is trivial: starting from the goal, follow the
     *         <code>cameFrom</code> and <code>cameFrom[cameFrom[goal]]</code>, etc., 
     *         until you reach the start vertex, where <code>cameFrom[startNode]</code> 
     *         is -1, then reverse the order.
     */
    public static List<Integer> search(Vertex[] vertices, 
                                       double[][] adjacencyMatrix, 
                                       int startIndex,
                                       List<Integer> goalsIndicesList) {
        // Duplicate goal indices collapse here, so each goal is measured once and can be looked up
        // in constant time when a vertex is picked.
        Set<Integer> goalsSet = new HashSet<>(goalsIndicesList);
        // This writes into the shared Vertex objects and only ever lowers an estimate, so vertices
        // reused from an earlier search keep any smaller value left by earlier goals. With no
        // goals every estimate stays infinite, and the search ends with null.
        prepareHeuristicCostEstimates(vertices, goalsSet);
        
        // The set of nodes already evaluated.
        Set<Integer> closedSet = new HashSet<>();
        // The set of currently discovered nodes that 
        // are not evaluated yet. Initially, only the start vertex 
        // is known.
        Set<Integer> openSet = new HashSet<>();
        openSet.add(startIndex);
        // For each node, which node it can most efficiently be reached from.
        // If a node can be reached from many nodes, cameFrom will eventually 
        // contain the most efficient previous step.
        Integer[] cameFrom = new Integer[vertices.length];
        // -1 means no predecessor. The start keeps it, and reconstructPath stops when it reaches it.
        for (int i = 0; i < cameFrom.length; ++i) {
            cameFrom[i] = -1;
        }
        // For each node, the cost of getting from the start node to that node.
        double[] gScore = new double[vertices.length];
        // Infinity marks a vertex not reached yet, so any real path cost beats it.
        for (int i = 0; i < gScore.length; ++i) {
            gScore[i] = Double.POSITIVE_INFINITY;
        }
        // The cost of going from start to start is zero.
        gScore[startIndex] = 0.0;
        // For each node, the total cost of getting from the start node to the 
        // goal by passing by that node. That value is partly known, partly 
        // heuristic.
        double[] fScore = new double[vertices.length];
        for (int i = 0; i < fScore.length; ++i) {
            fScore[i] = Double.POSITIVE_INFINITY;
        }
        // For the first node, that value is completely heuristic.
        fScore[startIndex] = gScore[startIndex] + vertices[startIndex].getHeuristicCostEstimate();
        
        // While there are possible nodes for the search to explore
        while (!openSet.isEmpty()) {
            // Pick the open vertex with the lowest fScore to explore first
            int currVertexIndex = -1;
            // This is a linear scan of the open set on every pass. Among equal fScores, the first
            // one met in HashSet order wins, so ties are not broken by discovery order.
            for (Integer vIndex : openSet) {
                // The -1 check takes the first open vertex even when its fScore is infinite, so a
                // vertex is always picked.
                if (currVertexIndex == -1 ||
                    fScore[vIndex] < fScore[currVertexIndex]) {
                    currVertexIndex = vIndex;
                }
            }
            
            // Check if current vertex is a goal, then reconstruct and return
            // the found path
            if (goalsSet.contains(currVertexIndex)) {
               // Goals are tested when picked, not when discovered, so a cheaper route that is
               // still open can replace one found first. The result is shortest when each edge
               // weight is at least the straight-line distance between its ends. A start that is
               // itself a goal returns just that one index.
               return reconstructPath(cameFrom, currVertexIndex);
            }
            
            openSet.remove(currVertexIndex);
            closedSet.add(currVertexIndex);
            
            // For each neighbour of the current vertex
            for (int i = 0; i < adjacencyMatrix[currVertexIndex].length; ++i) {
                // Ignore vertices that are not adjacent
                if (adjacencyMatrix[currVertexIndex][i] == Double.POSITIVE_INFINITY) {
                    continue;
                }
                // Ignore the neighbour which is already evaluated.
                if (closedSet.contains(i)) {
                    continue;
                }
                // Alternative path
                double tentativeGScore = gScore[currVertexIndex] + adjacencyMatrix[currVertexIndex][i];
                // Discover a new node or a better path to a known one
                if (!openSet.contains(i) || tentativeGScore < gScore[i]) {
                    // Record bits of found path
                    cameFrom[i] = currVertexIndex;
                    gScore[i] = tentativeGScore;
                    // In test case 2, vertex 5 is reached via vertex 4 with g = 2 + 3 = 5 and h =
                    // 2, so f = 7.
                    fScore[i] = gScore[i] + vertices[i].getHeuristicCostEstimate();
                    // Remember this neighbour to search for new paths next 
                    // iterations
                    if (!openSet.contains(i)) {
                        openSet.add(i);
                    }
                }
            }
        }  
        
        // The open set is exhausted, so no goal is reachable from the start.
        return null;  // no path found
    }


    /**
     * Prepares heuristic cost estimates in a way that admissible.
     * @param vertices an array containing the vertices in the graph to be searched
     * @param goalsSet a set which may contain more than one goal vertex
     */
    private static void prepareHeuristicCostEstimates(Vertex[]  vertices, 
                                                      Set<Integer> goalsSet) {
        for (Vertex vertex : vertices) {
            prepareHeuristicCostEstimate(vertex, vertices, goalsSet);
        }
    }
    
    /**
     * Prepares the given vertex heuristic cost estimate in a way that 
     * admissible.
     * @param vertex the vertex to prepare its heuristic cost estimate  
     * @param vertices an array containing the vertices in the graph to be searched
     * @param goalsSet a set which may contain more than one goal vertex
     */
    private static void prepareHeuristicCostEstimate(Vertex          vertex,
                                                     Vertex[]        vertices,
                                                     Set<Integer>    goalsSet) {
        // Find the minimum Euclidean distance to a goal
        for (Integer goalIndex : goalsSet) {
            // This measures the distance from this vertex to each goal and keeps the smallest one
            // found.
            double dist = getEuclideanDistance(vertex, vertices[goalIndex]);
            // The estimate starts at positive infinity, so the first goal always sets it.
            if (dist < vertex.getHeuristicCostEstimate()) {
                vertex.setHeuristicCostEstimate(dist);
            }
        }
    }
    
    /**
     * Gets the Euclidean distance between the given two vertices
     * @param vertex1 the first vertex
     * @param vertex2 the second vertex
     * @return distance the Euclidean distance between the given two vertices
     */
    public static double getEuclideanDistance(Vertex vertex1, Vertex vertex2) {
        double powerSum = 0;
        // This loops over vertex1's dimensions only: a vertex2 with fewer coordinates throws, and
        // extra coordinates in vertex2 are ignored. For (0, 0) and (3.4641, 2): sqrt(12 + 4) = 4.
        for (int i = 0; i < vertex1.getDimensions(); ++i) {
            powerSum += Math.pow(vertex1.getCoordinate(i) - vertex2.getCoordinate(i), 2);
        }
        return Math.sqrt(powerSum);
    }
    
    /**
     * Reconstructs the path from a source vertex (found by search) to a goal
     * @param cameFrom the trace of A* search 
     * @param currVertexIndex the index of the goal vertex
     * @return a list containing the vertices followed in the reconstructed path
     */
    private static List<Integer> reconstructPath(Integer[] cameFrom, 
                                                int       currVertexIndex) {
        List<Integer> totalPath = new ArrayList<>();
        totalPath.add(currVertexIndex);
        // This walks predecessors until it reaches the start's -1. The list runs goal first and
        // start last; in test case 2 it is [6, 5, 4, 0].
        while (cameFrom[currVertexIndex] != -1) {
            currVertexIndex = cameFrom[currVertexIndex];
            totalPath.add(currVertexIndex);
        }
        return totalPath;
    }

  
}
