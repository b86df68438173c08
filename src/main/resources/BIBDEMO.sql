-- The BIBDEMO database: the members of each dimension, and SALES computed from the leaf members' weights.
CREATE TABLE MEMBERS (ID INT PRIMARY KEY, DIMENSION VARCHAR(20), LEVEL_NAME VARCHAR(20), MEMBER_KEY VARCHAR(20),
                      LABEL VARCHAR(40), PARENT_KEY VARCHAR(20), WEIGHT INT);
INSERT INTO MEMBERS VALUES
(1, 'Geography', 'World', 'WORLD', 'World', NULL, 0),
(2, 'Geography', 'Continents', 'AMER', 'Americas', 'WORLD', 0),
(3, 'Geography', 'Regions', 'NAM', 'North America', 'AMER', 0),
(4, 'Geography', 'Countries/Areas', 'USA', 'USA', 'NAM', 5),
(5, 'Geography', 'Countries/Areas', 'CAN', 'Canada', 'NAM', 2),
(6, 'Geography', 'Regions', 'SAM', 'South America', 'AMER', 0),
(7, 'Geography', 'Countries/Areas', 'BRA', 'Brazil', 'SAM', 3),
(8, 'Geography', 'Continents', 'EURO', 'Europe', 'WORLD', 0),
(9, 'Geography', 'Regions', 'WEUR', 'Western Europe', 'EURO', 0),
(10, 'Geography', 'Countries/Areas', 'GER', 'Germany', 'WEUR', 4),
(11, 'Geography', 'Countries/Areas', 'FRA', 'France', 'WEUR', 2),
(12, 'Geography', 'Regions', 'SEUR', 'Southern Europe', 'EURO', 0),
(13, 'Geography', 'Countries/Areas', 'GRC', 'Greece', 'SEUR', 1),
(14, 'Geography', 'Countries/Areas', 'ITA', 'Italy', 'SEUR', 4),
(15, 'Product', 'Total Product', 'TOTAL', 'Total Product', NULL, 0),
(16, 'Product', 'Division', 'AUDIO', 'Audio', 'TOTAL', 0),
(17, 'Product', 'Product', 'CASS', 'Cassette', 'AUDIO', 1),
(18, 'Product', 'Product', 'CD', 'CD', 'AUDIO', 3),
(19, 'Product', 'Division', 'VIDEO', 'Video', 'TOTAL', 0),
(20, 'Product', 'Product', 'TV', 'TV', 'VIDEO', 4),
(21, 'Product', 'Product', 'VCR', 'VCR', 'VIDEO', 2),
(22, 'Channel', 'Total Channel', 'TOTAL', 'Total Channel', NULL, 0),
(23, 'Channel', 'Channel', 'DIRECT', 'Direct', 'TOTAL', 2),
(24, 'Channel', 'Channel', 'INTERNET', 'Internet', 'TOTAL', 1),
(25, 'Time', 'All Years', 'ALL', 'All Years', NULL, 0),
(26, 'Time', 'Year', '2007', '2007', 'ALL', 0),
(27, 'Time', 'Quarter', 'Q1-07', 'Q1-07', '2007', 1),
(28, 'Time', 'Quarter', 'Q2-07', 'Q2-07', '2007', 2),
(29, 'Time', 'Year', '2008', '2008', 'ALL', 0),
(30, 'Time', 'Quarter', 'Q1-08', 'Q1-08', '2008', 3),
(31, 'Time', 'Quarter', 'Q2-08', 'Q2-08', '2008', 4),
(32, 'Time', 'Year', '2009', '2009', 'ALL', 0),
(33, 'Measures', 'Measure', 'SALES', 'Sales', NULL, 0),
(34, 'Measures', 'Measure', 'UNITS', 'Units', NULL, 0);

CREATE TABLE SALES (GEOGRAPHY VARCHAR(20), PRODUCT VARCHAR(20), CHANNEL VARCHAR(20), TIME VARCHAR(20),
                    SALES INT, UNITS INT);
INSERT INTO SALES
SELECT G.MEMBER_KEY, P.MEMBER_KEY, C.MEMBER_KEY, T.MEMBER_KEY,
       G.WEIGHT * P.WEIGHT * C.WEIGHT * T.WEIGHT, G.WEIGHT + P.WEIGHT + C.WEIGHT + T.WEIGHT
FROM MEMBERS G, MEMBERS P, MEMBERS C, MEMBERS T
WHERE G.LEVEL_NAME = 'Countries/Areas' AND P.DIMENSION = 'Product' AND P.LEVEL_NAME = 'Product'
  AND C.DIMENSION = 'Channel' AND C.LEVEL_NAME = 'Channel' AND T.LEVEL_NAME = 'Quarter';
