package astar;

import static astar.AStar.INFINITY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Tests the program, the search and the distance, then the rules the search rests on.
 */
class AStarTest {

    /** Builds vertices, without meta-data, from their coordinates */
    private static Vertex[] vertices(double[]... coordinates) {
        Vertex[] vertices = new Vertex[coordinates.length];
        for (int i = 0; i < coordinates.length; ++i) {
            vertices[i] = new Vertex(coordinates[i], null);
        }
        return vertices;
    }

    @Test
    void programPrintsShortestPathOfBuiltInGraph() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            astar.Test.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String n = System.lineSeparator();
        assertEquals("Shortest path = " + n + "00 - 04 - 05 - 06" + n, printed.toString());
    }

    @Test
    void searchFollowsEdgesAndReturnsPathGoalFirst() {
        Vertex[] vertices = vertices(new double[]{0, 0}, new double[]{1, 0}, new double[]{2, 0});
        double[][] matrix = {{0, 1, INFINITY},
                             {1, 0, 1},
                             {INFINITY, 1, 0}};
        assertEquals(List.of(2, 1, 0), AStar.search(vertices, matrix, 0, List.of(2)));
    }

    @Test
    void euclideanDistanceCoversAllDimensions() {
        Vertex v1 = new Vertex(new double[]{1, 2, 3}, null);
        Vertex v2 = new Vertex(new double[]{4, 6, 15}, null);
        assertEquals(13.0, AStar.getEuclideanDistance(v1, v2), 1e-9);
    }

    @Test
    void goalChoice() {
        // Goal 1 is nearer in a straight line, goal 2 is nearer by cost: the cost decides.
        Vertex[] vertices = vertices(new double[]{0, 0}, new double[]{1, 0}, new double[]{0, 2});
        double[][] matrix = {{0, 5, 2},
                             {5, 0, INFINITY},
                             {2, INFINITY, 0}};
        assertEquals(List.of(2, 0), AStar.search(vertices, matrix, 0, List.of(1, 2)));
        // A start that is itself a goal gives just the start.
        assertEquals(List.of(0), AStar.search(vertices, matrix, 0, List.of(0, 2)));
    }

    @Test
    void noReachableGoalGivesNull() {
        double[][] matrix = {{0, 1, INFINITY},
                             {1, 0, INFINITY},
                             {INFINITY, INFINITY, 0}};
        Vertex[] vertices = vertices(new double[]{0, 0}, new double[]{1, 0}, new double[]{2, 0});
        assertNull(AStar.search(vertices, matrix, 0, List.of(2)));
        // With no goals at all, nothing can be reached either.
        assertNull(AStar.search(vertices, matrix, 0, List.of()));
    }

    @Test
    void cheaperRouteFoundLaterReplacesCostlyEdge() {
        // The goal is first discovered by the direct edge of cost 10, then reached for 2 through 1.
        Vertex[] vertices = vertices(new double[]{0, 0}, new double[]{1, 0}, new double[]{2, 0});
        double[][] matrix = {{0, 1, 10},
                             {1, 0, 1},
                             {10, 1, 0}};
        assertEquals(List.of(2, 1, 0), AStar.search(vertices, matrix, 0, List.of(2)));
    }
}
