package astar;

/**
 * Represents a graph vertex
 */
public class Vertex {
    
    // ATTRIBUTES \\
    
    /** The vertex multidimensional coordinates */
    private final double[] coordinates;
    /** The vertex meta-data which may represent something else than the vertex
     * in the real application */
    private final Object metaObject;
    /** A property used to hold the Euclidean distance between this vertex and
     * the nearest goal in a way that admissible (doesn't overestimate the 
     * cost of reaching the goal) */
    private double heuristicCostEstimate = Double.POSITIVE_INFINITY;
    
    
    // CONSTRUCTORS \\
    
    /**
     * Constructor of the Vertex class
     * @param coordinates the vertex multidimensional coordinates
     * @param metaObject the vertex meta-data
     */
    public Vertex(double[] coordinates, 
                  Object metaObject) {
        // The array is stored, not copied, so later writes to the caller's array change this
        // vertex's coordinates.
        this.coordinates = coordinates;
        this.metaObject = metaObject;
    }


    // ACCESSORS AND MUTATORS \\
    
    public double getCoordinate(int index) {
        return coordinates[index];
    }
    
    public Object getMetaObject() {
        return metaObject;
    }
    
    public double getHeuristicCostEstimate() {
        return heuristicCostEstimate;
    }

    /**
     * AStar calls this only with a smaller value, lowering the estimate toward the nearest goal.
     */
    public void setHeuristicCostEstimate(double heuristicCostEstimate) {
        this.heuristicCostEstimate = heuristicCostEstimate;
    }
    
    /**
     * The distance loop in AStar runs over this count.
     */
    public int getDimensions() {
        return coordinates.length;
    }
   
}
